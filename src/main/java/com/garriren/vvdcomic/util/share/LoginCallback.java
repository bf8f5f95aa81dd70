/*
 * Result of a login or share step: onSuccess with a payload, or onFailure with none.
 */
package com.garriren.vvdcomic.util.share;

public interface LoginCallback {

    void onSuccess(Object object);

    void onFailure();
}
