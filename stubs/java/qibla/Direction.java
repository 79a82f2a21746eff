/*
 * Stand-in for a qibla library's direction type: the direction an angle is measured from.
 */
package qibla;

public enum Direction {
    NORTH
}
