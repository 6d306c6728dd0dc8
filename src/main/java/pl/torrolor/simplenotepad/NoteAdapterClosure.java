/*
 * Subclasses Gson's TypeToken so List<Note> keeps its element type at run time.
 */
package pl.torrolor.simplenotepad;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class NoteAdapterClosure extends TypeToken<List<Note>>
{
}
