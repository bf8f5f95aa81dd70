/*
 * Two integer type constants, 1 and 2, plus a private array holding both.
 */
package com.garriren.vvdcomic.ui;

final class ItemType
{

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static final int TYPE_VALUES[] = {
        1, 2
    };

    protected ItemType()
    {
    }

}
