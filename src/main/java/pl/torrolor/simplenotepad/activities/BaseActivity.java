/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package pl.torrolor.simplenotepad.activities;

public abstract class BaseActivity {}
