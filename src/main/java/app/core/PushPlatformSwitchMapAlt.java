/*
 * Builds a second, separate array with the same ordinal-to-case mapping as PushPlatformSwitchMap.
 * Huawei gets 1, FCM 2, COS 3 and FTOS 4, and any ordinal left unassigned keeps the default 0.
 */
package app.core;

public abstract class PushPlatformSwitchMapAlt
{
    public static final int[] $SwitchMap$app$core$PushPlatform = new int[PushPlatform.values().length];

    public PushPlatformSwitchMapAlt()
    {
    }

    static {
        try {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_HUAWEI.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_FCM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_COS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_FTOS.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
