/*
 * Declares an empty final class with no fields or methods.
 */
package com.calnetec.qicaijia;

public final class ReservedIds {
}
