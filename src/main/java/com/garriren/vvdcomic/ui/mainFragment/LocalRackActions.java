/*
 * Declares no methods; the fragments' rackHelper is assigned to this type.
 */
package com.garriren.vvdcomic.ui.mainFragment;

public interface LocalRackActions {
}
