package com.avos.avoscloud;

/**
 * Empty class with no members.
 */
public class Placeholder {}
