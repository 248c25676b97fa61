/*
 * Declares an empty public class with no fields or methods.
 */
package mimetec;

public class MathioumaX {
}
