/*
 * Declares an empty public class with no members or behavior.
 */
package com.avos.avoscloud;

public class Placeholder {}
