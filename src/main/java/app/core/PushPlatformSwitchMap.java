/*
 * Builds a lookup table from each PushPlatform ordinal to a case number from 1 to 4 for switch
 * statements over the enum. The array is sized to the enum's current constant count. Each
 * assignment has its own try, so if one constant is missing at run time (NoSuchFieldError), only
 * that entry is skipped and stays 0.
 */
package app.core;

public abstract class PushPlatformSwitchMap
{
    public static final int[] $SwitchMap$app$core$PushPlatform = new int[PushPlatform.values().length];

    public PushPlatformSwitchMap()
    {
    }

    static
    {
        try
        {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_HUAWEI.ordinal()] = 1;
        }
        catch (java.lang.NoSuchFieldError ignoredException)
        {
        }
        try
        {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_FCM.ordinal()] = 2;
        }
        catch (java.lang.NoSuchFieldError ignoredException0)
        {
        }
        try
        {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_COS.ordinal()] = 3;
        }
        catch (java.lang.NoSuchFieldError ignoredException1)
        {
        }
        try
        {
            $SwitchMap$app$core$PushPlatform[PushPlatform.ASSEMBLE_PUSH_FTOS.ordinal()] = 4;
        }
        catch (java.lang.NoSuchFieldError ignoredException2)
        {
        }
    }
}
