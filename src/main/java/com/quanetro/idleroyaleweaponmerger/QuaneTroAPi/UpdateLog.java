/*
 * Pairs a dated text entry with its UpdateCat; the constructor only stores the three references.
 */
package com.quanetro.idleroyaleweaponmerger.QuaneTroAPi;

public class UpdateLog {

    public String date, text;
    public UpdateCat updateCat;

    public UpdateLog(String date, String text, UpdateCat updateCat) {
        this.date = date;
        this.text = text;
        this.updateCat = updateCat;
    }

}
