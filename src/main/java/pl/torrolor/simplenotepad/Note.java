/*
 * Holds one note as plain mutable state; each getter and setter reads or writes its field
 * directly, with no checks. Util.shareNotesJson turns these fields into JSON through Gson.
 */
package pl.torrolor.simplenotepad;

public class Note {

    /**
     * Gson names the JSON keys after these fields, so renaming one changes the keys in notes
     * shared as JSON.
     */
    private int id;
    private int order;
    private int fav;
    private String title;
    private String details;
    private int priority;
    /**
     * tags, created and modified start as empty strings rather than null, so String calls such as
     * isEmpty work on a note built by either constructor; title and details get no such default.
     */
    private String tags = "";
    private String created = "";
    private String modified = "";
    private boolean checked;

    public Note() {
    }

    public Note(String title, String details) {
        this.title = title;
        this.details = details;
    }

    public String getCreated() {
        return created;
    }

    public String getTags() {
        return tags;
    }

    public int getId() {
        return id;
    }

    public String getModified() {
        return modified;
    }

    public String getDetails() {
        return details;
    }

    public int getFav() {
        return fav;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Shows only id, order, title, details and fav, labelled noteOrder, noteTitle and so on rather
     * than by field name; priority, tags, the timestamps and checked are left out.
     */
    @Override
    public String toString() {
        return "Note{" +
                "id=" + id +
                ", noteOrder=" + order +
                ", noteTitle='" + title + '\'' +
                ", noteDetails='" + details + '\'' +
                ", noteFav=" + fav +
                '}';
    }
}
