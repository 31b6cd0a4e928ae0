package com.avos.b;

/**
 * Empty final class with no fields or methods; nothing to configure here.
 */
public final class b {
}
