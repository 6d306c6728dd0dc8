/*
 * Declares an empty abstract class with no fields or methods.
 */
package pl.torrolor.simplenotepad;

public abstract class UnusedHolder
{
}
