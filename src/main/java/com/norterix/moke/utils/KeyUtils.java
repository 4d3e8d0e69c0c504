/*
 * Declares KeyUtils, a public class with no members.
 */
package com.norterix.moke.utils;

public class KeyUtils {

}
