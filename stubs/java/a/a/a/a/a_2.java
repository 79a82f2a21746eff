/*
 * Stand-in for a qibla library's direction type under the short name the code calls: the
 * direction an angle is measured from. a is north.
 */
package a.a.a.a;

public enum a_2 {
    a
}
