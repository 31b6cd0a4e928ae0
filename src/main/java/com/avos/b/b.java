package com.avos.b;

/**
 * A resource-id table of the SDK that holds no ids.
 */
public final class b {
}
