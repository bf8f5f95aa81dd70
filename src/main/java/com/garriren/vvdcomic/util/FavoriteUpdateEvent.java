package com.garriren.vvdcomic.util;

/**
 * Posted after login when the server merged favourites into the account.
 */
public final class FavoriteUpdateEvent {
}
