/*
 * Four push platforms, each constructed with an integer code from 1 to 4.
 */
package app.core;

public enum PushPlatform
{
    ASSEMBLE_PUSH_HUAWEI(1),
    ASSEMBLE_PUSH_FCM(2),
    ASSEMBLE_PUSH_COS(3),
    ASSEMBLE_PUSH_FTOS(4);

    private int code;

    PushPlatform(int code)
    {
        this.code = code;
    }
}
