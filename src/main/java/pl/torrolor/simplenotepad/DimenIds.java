/*
 * Exposes the text_size dimension resource id through one static field that is not final.
 */
package pl.torrolor.simplenotepad;

public abstract class DimenIds {

    public static int refLowerA = R.dimen.text_size;
}
