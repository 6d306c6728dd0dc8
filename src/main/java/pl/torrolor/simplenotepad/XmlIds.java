/*
 * Exposes the data_backup and data_extraction_rules XML resource ids as static fields that are not
 * final.
 */
package pl.torrolor.simplenotepad;

public abstract class XmlIds {

    public static int refLowerA = R.xml.data_backup;
    public static int refLowerB = R.xml.data_extraction_rules;
}
