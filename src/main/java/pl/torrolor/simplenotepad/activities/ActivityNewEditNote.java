package pl.torrolor.simplenotepad.activities;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.preference.PreferenceManager;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import pl.torrolor.simplenotepad.Note;
import pl.torrolor.simplenotepad.NoteTextWatcher;
import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ActivityNewEditNote extends AppCompatActivity {
    private static final String TAG = ActivityNewEditNote.class.getName();
    private ScrollView scrollView;
    private EditText titleEdit;
    public EditText descEdit;
    private TextView titleCounter, descCounter;
    private int noteOrder;
    private String originalText = "";
    public Menu menu;
    private NoteTextWatcher descWatcher;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NotesDatabaseHelper noteStore;
    private String exportJson;
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;
    private final View.OnFocusChangeListener focusListener = this::onFocusChanged;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private boolean darkMode;
    /**
     * Zmienna przechowująca informację, czy zaznaczenie zmian jest wyłączone (true)
     * i kolejne kliknięcie je włączy
     */
    public boolean highlighting = true;
    /**
     * Lista obiektów Diff przechowująca zmiany między oryginalnym a zmodyfikowanym tekstem
     */
    private LinkedList diffList;
    /**
     * Lista pozycji w tekście, od których się zaczyna kazda zmiana
     */
    public List<Integer> changePositions = new ArrayList<>();
    public List<Integer> changeMarks = new ArrayList<>();
    int changeIndex = -1;
    public String savedDesc = "";
    private View focusedView;
    private ActivityResultLauncher<Intent> filePicker;
    int insertShift = 0, deleteShift = 0;
    private int cursorShift = 0, highlightCountValue = 0;
    private int resetCounter = 0;
    public int selectionStart;
    public MenuItem toggleItem;
    
    /**
     * Kolejność notatki przekazywana dalej do ActivityMain (0, gdy nie została podana)
     *
     * @param activity Instancja edytora notatki
     * @return Wartość pola noteOrder danej instancji
     */
    static int getNoteOrder(ActivityNewEditNote activity) {
        return activity.noteOrder;
    }
    
    /**
     * Utworzenie pliku kopii zapasowej
     *
     * @param path Adres URI drzewa dokumentów zawierającego plik kopii zapasowej
     * @return Plik kopii zapasowej lub null, gdy nie udało się go utworzyć
     */
    private DocumentFile createAutoBackupFile(String path) {
        Log.i(TAG, "Trying to write data to URI " + path);
        final DocumentFile parentFile = DocumentFile.fromTreeUri(this, Uri.parse(path));
        // "-1" is the fallback name when no filename preference has been stored.
        String exportPreference = prefs.getString("notes_auto_export_filename", "-1");
        
        // Sprawdzenie czy plik nie istnieje w wybranej lokalizacji
        DocumentFile backupFile = parentFile.findFile(exportPreference);
        if (backupFile != null)
            Log.i(TAG, "Auto backup file exists, trying to overwrite data");
        
        if (backupFile == null) {
            // Wywołanie, gdy nie wykryto istniejącego pliku kopii bezpieczeństwa
            Log.i(TAG, "Auto backup file does not exist, creating new one");
            // Utworzenie pliku kopii zapasowej
            backupFile = parentFile.createFile("application/*", exportPreference);
            // Przy niepowodzeniu utworzenia pliku wyświetla komunikat
            if (backupFile == null) {
                showError(R.string.error_creating_backup_file);
            }
        }
        return backupFile;
    }
    
    /**
     * Metoda ładująca reklamę mobilną z serwisu AdMob
     */
    private void addBannerAd() {
        // Utworzenie widoku reklamowego do dodania do hierarchii
        AdView adView = new AdView(this);
        // Utworzenie parametrów definiujących położenie reklamy w widoku
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reguła definiująca położenie reklamy w poziomie
        adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Reguła definiująca położenie reklamy w pionie
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(adViewLayoutParams);
        // Przypisanie identyfikatora reklamy
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        adView.setId(Util.generateViewId(this));
        // Uruchomienie operacji załadowania reklamy w wątku UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wywołanie asynchronicznego wczytania reklamy na podstawie żądania
                adView.loadAd(new AdRequest.Builder().build());
            }
        });
        // Dodanie widoku reklamy do drzewa widoków
        ((RelativeLayout) findViewById(R.id.ad_container)).addView(adView);
    }
    
    /**
     * Metoda ładująca pełnoekranową reklamę Interstitial
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Pozbycie się starego obiektu reklamy po niepowodzeniu ładowania reklamy
                        interstitialAd = null;
                    }
                    
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Przypisanie załadowanej reklamy do globalnego obiektu
                        interstitialAd = ad;
                    }
                });
    }
    
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ImageView hideKeyboardButton = findViewById(R.id.hide_keyboard_button);
        TooltipCompat.setTooltipText(hideKeyboardButton, getString(R.string.hide_keyboard));
        hideKeyboardButton.setOnClickListener(this::onHideKeyboardClick);
    }
    
    private void setupViews() {
        setupToolbar();
        
        scrollView = findViewById(R.id.scroll_view);
        // Scrollbar fading defaults to on when the preference has never been stored.
        scrollView.setScrollbarFadingEnabled(prefs.getBoolean("fading_scrollbars", true));
        titleEdit = findViewById(R.id.note_title);
        
        titleCounter = findViewById(R.id.title_counter);
        titleCounter.setText(String.format(getString(R.string.title_char_count), 0));
        titleEdit.addTextChangedListener(new NoteTextWatcher(this, titleCounter));
        titleEdit.setOnFocusChangeListener(focusListener);
        descEdit = findViewById(R.id.note_description);
        
        descCounter = findViewById(R.id.description_counter);
        descCounter.setText(String.format(getString(R.string.description_char_count), 0));
        descWatcher = new NoteTextWatcher(this, descCounter);
        descEdit.addTextChangedListener(descWatcher);
        descEdit.setOnFocusChangeListener(focusListener);
        
        /*
         Gdy Activity wywoływane jest z ActivityMain, tryb nowej notatki i edycji notatki
         wyglądają identycznie. Jedyą różnicą jest przekazane w Intent logiczne true
         pod kluczem "edit" podczas wywoływania edycji, a także pozycja notatki z listy.
         Dzięki temu jesteśmy w stanie rozróżnić czy ma zostać uruchomiony tryb edycji.
         */
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("edit")) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.edit_note));
            }
            titleCounter.setText(String.format(getString(R.string.title_char_count),
                    Util.countChars(getIntent().getExtras().getString("noteTitle"))));
            descCounter.setText(String.format(getString(R.string.description_char_count),
                    Util.countChars(getIntent().getExtras().getString("noteDesc"))));
            titleEdit.setText(getIntent().getExtras().getString("noteTitle"));
            descEdit.setText(getIntent().getExtras().getString("noteDesc"));
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.new_note));
        }
        findViewById(R.id.done_button).setOnClickListener(this::onDoneClick);
    }
    
    private void requestFolderAccess(DialogInterface dialogInterface, int i) {
        Log.i(TAG, "Trying to get access the desired folder");
        final Intent browseIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        filePicker.launch(browseIntent);
    }
    
    /**
     * Opens ActivityMain without saving, as the dialog offers. It does not call saveNote.
     */
    private void openMainWithoutSaving(DialogInterface dialog, int i) {
        Intent mainIntent = new Intent(this, ActivityMain.class);
        if (noteOrder > 0) {
            mainIntent.putExtra("ext_note_order", noteOrder);
        }
        startActivity(mainIntent);
    }
    
    private static void cancelDialog(DialogInterface dialog, int i) {
        dialog.cancel();
    }
    
    /**
     * Obsługa potwierdzenia wyjścia: zamyka edytor i uruchamia ActivityMain
     *
     * @param dialog   Instancja okna dialogowego
     * @param position Kliknięty przycisk okna dialogowego
     */
    private void leaveToMain(DialogInterface dialog, int position) {
        super.onBackPressed();
        Intent mainIntent = new Intent(ActivityNewEditNote.this,
                ActivityMain.class);
        if (noteOrder > 0) {
            mainIntent.putExtra("ext_note_order", noteOrder);
        }
        startActivity(mainIntent);
    }
    
    private static void cancelLeaveDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
    private void onNavigationClick(View v) {
        if (hasUnsavedChanges()) {
            showExitToMainDialog();
        } else {
            Intent mainIntent = new Intent(this, ActivityMain.class);
            if (noteOrder > 0) {
                mainIntent.putExtra("ext_note_order", noteOrder);
            }
            startActivity(mainIntent);
        }
    }
    
    /**
     * Does nothing when no field is tracked as focused. Otherwise it clears focus and returns the
     * layout to its default state.
     */
    private void onHideKeyboardClick(View v) {
        if (focusedView != null) {
            if (focusedView.getId() == R.id.note_title) {
                focusedView.clearFocus();
            } else if (focusedView.getId() == R.id.note_description) {
                focusedView.clearFocus();
            }
            MotionLayout container = findViewById(R.id.motion_layout);
            container.transitionToState(R.id.state_default);
        }
    }
    
    /**
     * When auto_export is on, saving happens inside exportAndOpen. In both paths the note is saved
     * before ActivityMain starts.
     */
    private void onDoneClick(View v) {
        Intent mainIntent = new Intent(ActivityNewEditNote.this,
                ActivityMain.class);
        if (prefs.getBoolean("auto_export", false)) {
            exportAndOpen(mainIntent);
        } else {
            saveNote();
            if (interstitialAd != null) {
                // Ustawienie reklamy Interstitial do wyświetlenia
                interstitialAd.setFullScreenContentCallback(new AdThenStartActivity
                        (ActivityNewEditNote.this, mainIntent));
                interstitialAd.show(ActivityNewEditNote.this);
                // Usunięcie flagi gotowości wyświetlenia reklamy
                prefsEditor.putBoolean("IS_READY_TO_SHOW_INTERSTITIAL_AD", false).apply();
            } else {
                // Brak reklamy Interstitial gotowej do wyświetlenia
                // Rozpoczęcie ActivityMain bez wyświetlania reklamy
                if (noteOrder > 0) {
                    mainIntent.putExtra("ext_note_order", noteOrder);
                }
                startActivity(mainIntent);
            }
        }
    }
    
    /**
     * Records the focused field and scrolls back to the top. On focus gain it switches the layout
     * state for that field. On focus loss it puts back the toolbar title for new or edit mode and
     * clears focusedView, so onHideKeyboardClick then does nothing.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        // Zapisanie, które pole tekstowe ma focus
        focusedView = v;
        // Automatyczne cofnięcie przewinięcia w pionie
        scrollView.setScrollY(0);
        // Jeśli focus jest, MotionLayout przechodzi do stanu odpowiedniego dla pola
        if (focusedView.hasFocus()) {
            if (focusedView.getId() == R.id.note_title) {
                MotionLayout container = findViewById(R.id.motion_layout);
                container.transitionToState(R.id.state_title_focused);
            } else if (focusedView.getId() == R.id.note_description) {
                MotionLayout container = findViewById(R.id.motion_layout);
                container.transitionToState(R.id.state_description_focused);
            }
        } else {
            // Jeśli focus zniknął, przywracany jest tytuł paska narzędzi
            if (getIntent().getExtras() != null &&
                    getIntent().getExtras().getBoolean("edit")) {
                Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.edit_note));
            } else {
                Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.new_note));
            }
            focusedView = null;
        }
    }
    
    /**
     * Edit mode updates the row at the Intent's "position". When savedDesc is not empty it takes
     * priority over the editor text. New notes are always inserted from the raw editor text.
     */
    private void saveNote() {
        // Shown changes are turned off first, so the marked (re-inserted deleted) text is never saved.
        if (!highlighting) onOptionsItemSelected(toggleItem);
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("edit")) {
            //Zaktualizuj notatkę o danej pozycji z bazy
            noteStore.updateNote(getIntent().getExtras().getInt("position"),
                    titleEdit.getText().toString(), savedDesc.isEmpty() ?
                            descEdit.getText().toString() : savedDesc);
        } else {
            //Utwórz nową notatkę i zapisz ją do bazy danych SQLite
            noteStore.insertNote(new Note(titleEdit.getText().toString(),
                    descEdit.getText().toString()));
        }
    }
    
    /**
     * Zaznacza fragment tekstu, który został wstawiony w edytorze jako zmiana
     *
     * @param editText pole tekstowe, które zostało zmienione
     * @param pos      indeks początku wstawionego fragmentu
     * @param text     fragment, który został wstawiony
     */
    private void highlightInsert(EditText editText, int pos, String text) {
        // Jeśli przed pozycją i na pozycji są spacje,
        if (pos > 0 && editText.getText().charAt(pos - 1) == ' ' &&
                editText.getText().charAt(pos) == ' ' ||
                // lub spacje są na pozycji i za nią,
                (editText.getText().length() > pos + 1 &&
                        editText.getText().charAt(pos) == ' ' &&
                        editText.getText().charAt(pos + 1) == ' ')
                // to zaznaczenie jest przesuwane na te spacje
        ) {
            // Przesunięcie początku zaznaczenia względem pozycji
            Pair<Integer, Integer> shiftByText = new Pair<>(null, null);
            // Spacje przed pozycją i na pozycji
            if (pos > 0 && editText.getText().charAt(pos - 1) == ' ' &&
                    editText.getText().charAt(pos) == ' ') {
                // A space both before and at pos: the replacement starts at pos too, where the run
                // begins, so the marked text stays the text it marks.
                shiftByText = new Pair<>(0, 0);
            } else if (editText.getText().length() > pos + 1 &&
                    // Spacje na pozycji
                    editText.getText().charAt(pos) == ' ' &&
                    // i za nią
                    editText.getText().charAt(pos + 1) == ' ') {
                // Spaces at pos and pos + 1: the start stays at pos. Only the first element of the
                // pair is used as the offset.
                shiftByText = new Pair<>(0, 1);
            }
            // A null first element means neither space case matched exactly, so nothing is
            // coloured and a toast is shown instead.
            if (shiftByText.first != null) {
                // Zamiana spacji na spacje nierozdzielające
                text = text.replace(" ", "\u00A0");
                Spannable spannable = new SpannableString(text);
                // Zaznaczenie koloru tła wstawionego fragmentu
                spannable.setSpan(new BackgroundColorSpan(Color.GREEN), 0, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The replaced range keeps its length (text.length()), so the text length does not
                // change and later diff offsets stay valid.
                editText.getText().replace(pos + shiftByText.first, pos + shiftByText.first + text.length(),
                        spannable);
                // highlightCountValue only counts the space-adjusted highlights. The plain branch
                // below does not increase it.
                highlightCountValue++;
            } else {
                Toast.makeText(this, R.string.highlight_failed, Toast.LENGTH_SHORT).show();
            }
            // Aktualna pozycja kursora
            editText.setSelection(selectionStart);
        } else {
            Spannable spannable = new SpannableString(text);
            // Zaznaczenie koloru tła wstawionego fragmentu
            spannable.setSpan(new BackgroundColorSpan(Color.GREEN), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Pozwala zastąpić tekst o długości wstawianej zmiany
            editText.getText().replace(pos, pos + text.length(), spannable);
            // Aktualna pozycja kursora
            editText.setSelection(selectionStart);
        }
    }
    
    /**
     * Zaznacza fragment tekstu, który został usunięty w edytorze jako zmiana
     *
     * @param editText pole tekstowe, które zostało zmienione
     * @param pos      indeks początku ponownie wstawionego, usuniętego fragmentu
     * @param text     fragment, który został usunięty
     */
    private void highlightDelete(EditText editText, int pos, String text) {
        // Jeśli przed pozycją i na pozycji są spacje,
        if (pos > 0 && editText.getText().charAt(pos - 1) == ' ' &&
                editText.getText().charAt(pos) == ' ' ||
                // lub spacje są na pozycji i za nią,
                (editText.getText().length() > pos + 1 &&
                        editText.getText().charAt(pos) == ' ' &&
                        editText.getText().charAt(pos + 1) == ' ')
                // to zaznaczenie jest przesuwane na te spacje
        ) {
            // Przesunięcie początku zaznaczenia względem pozycji
            Pair<Integer, Integer> shiftByText = new Pair<>(null, null);
            // Spacje przed pozycją i na pozycji
            if (pos > 0 && editText.getText().charAt(pos - 1) == ' ' &&
                    editText.getText().charAt(pos) == ' ') {
                shiftByText = new Pair<>(0, 0);
            } else if (editText.getText().length() > pos + 1 &&
                    // Spacje na pozycji
                    editText.getText().charAt(pos) == ' ' &&
                    // i za nią
                    editText.getText().charAt(pos + 1) == ' ') {
                shiftByText = new Pair<>(0, 1);
            }
            if (shiftByText.first != null) {
                // Zamiana spacji na spacje nierozdzielające
                text = text.replace(" ", "\u00A0");
                Spannable spannable = new SpannableString(text);
                spannable.setSpan(new BackgroundColorSpan(Color.RED), 0, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Pozwala zastąpić tekst o długości wstawianej zmiany
                editText.getText().replace(pos + shiftByText.first,
                        pos + shiftByText.first + text.length(), spannable);
                highlightCountValue++;
            } else {
                Toast.makeText(this, R.string.highlight_failed, Toast.LENGTH_SHORT).show();
            }
            // Aktualna pozycja kursora
            editText.setSelection(selectionStart);
        } else {
            Spannable spannable = new SpannableString(text);
            // Zaznaczenie koloru tła usuniętego fragmentu
            spannable.setSpan(new BackgroundColorSpan(Color.RED), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Pozwala zastąpić tekst o długości wstawianej zmiany
            editText.getText().replace(pos, pos + text.length(), spannable);
            // Aktualna pozycja kursora
            editText.setSelection(selectionStart);
        }
    }
    
    private void showError(int errorResId) {
        // The dialog's action opens the folder picker, so every backup error leads the user to
        // choose a new folder.
        Util.showInfoDialog(this, getString(errorResId), this::requestFolderAccess);
    }
    
    /**
     * Serialises the ordered note list and writes it as UTF-8. The stream is closed here, so
     * callers must not reuse it. auto_save_status is set to 1 only after a successful write.
     */
    private void writeJson(OutputStream outputStream) throws IOException {
        if (outputStream == null) return;
        /*
         Wykorzystanie biblioteki Google Gson do przetworzenia listy notatek na ciąg znaków JSON
         i zapis tego napisu przez strumień danych do utworzonego wcześniej pliku
         */
        exportJson = new GsonBuilder().create().toJson(noteStore.getAllNotesOrdered(),
                new TypeToken<List<Note>>() {
                }.getType());
        try {
            outputStream.write(exportJson.getBytes(StandardCharsets.UTF_8));
        } finally {
            outputStream.close();
        }
        prefsEditor.putInt("auto_save_status", 1).apply();
    }
    
    /**
     * Moves the caret to the next change start and wraps from the last one back to the first. It
     * does nothing when there are no changes. changeIndex starts at -1, so the first call selects
     * index 0.
     */
    private void nextChange() {
        if (!changePositions.isEmpty()) {
            boolean isLast = changeIndex >= changePositions.size() - 1;
            changeIndex = isLast ? 0 : changeIndex + 1;
            descEdit.requestFocus();
            descEdit.setSelection(changePositions.get(changeIndex));
        }
    }
    
    /**
     * Moves the caret to the previous change start. When changeIndex is 0 or less (including the
     * initial -1), it is set to size and then lowered by one, so the last change is selected.
     */
    private void previousChange() {
        if (!changePositions.isEmpty()) {
            if (changeIndex <= 0) {
                changeIndex = changePositions.size();
            }
            changeIndex--;
            descEdit.requestFocus();
            descEdit.setSelection(changePositions.get(changeIndex));
        }
    }
    
    /**
     * Hides the previous/next buttons. Only the toggle icon is changed back to the off state.
     */
    private void resetDiffMenu(MenuItem shiftedItem) {
        shiftedItem.setIcon(R.drawable.ic_changes_off);
        menu.findItem(R.id.previous_change).setVisible(false);
        menu.findItem(R.id.next_change).setVisible(false);
    }
    
    /**
     * Shows the previous/next buttons for the current theme. With no recorded changes they stay
     * visible but are disabled and drawn at alpha 65 of 255.
     */
    private void updateDiffMenu(MenuItem shiftedItem) {
        shiftedItem.setIcon(darkMode ? R.drawable.ic_changes_on_dark : R.drawable.ic_changes_on_light);
        menu.findItem(R.id.previous_change).setIcon(darkMode ? R.drawable.ic_previous_dark : R.drawable.ic_previous_light);
        menu.findItem(R.id.next_change).setIcon(darkMode ? R.drawable.ic_next_dark : R.drawable.ic_next_light);
        menu.findItem(R.id.previous_change).setEnabled(!changePositions.isEmpty());
        menu.findItem(R.id.previous_change).getIcon().setAlpha(changePositions.isEmpty() ? 65 : 255);
        menu.findItem(R.id.next_change).setEnabled(!changePositions.isEmpty());
        menu.findItem(R.id.next_change).getIcon().setAlpha(changePositions.isEmpty() ? 65 : 255);
        menu.findItem(R.id.previous_change).setVisible(true);
        menu.findItem(R.id.next_change).setVisible(true);
    }
    
    /**
     * One-shot TextWatcher that pins the selection to a fixed index on each text change. It is
     * only attached around a single setText call.
     */
    private static final class CursorRestoreWatcher implements TextWatcher {
        private final EditText editText;
        private final int position;
        
        public CursorRestoreWatcher(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // position must be within the new text's length, or setSelection throws
            // IndexOutOfBoundsException.
            editText.setSelection(position);
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nie jest konieczne
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Nie jest konieczne
        }
    }
    
    /**
     * Undoes applyDiff by putting back the text saved in computeDiff. This drops every span and
     * every re-inserted deleted fragment. The descWatcher is swapped out for the duration so the
     * restore is not treated as an edit. All shift counters go back to zero so the next applyDiff
     * starts clean.
     */
    private void restoreOriginalText() {
        /*
         Przywrócenie oryginalnej treści
         (tj. usunięcie wizualnych zmian i przywrócenie usuniętych fragmentów)
         */
        // Odłączenie watchera od pola edytora, aby zmiany w tym kodzie go nie ruszyły
        descEdit.removeTextChangedListener(descWatcher);
        
        // Utworzenie watchera pilnującego cursor (selection) i przywracającego go
        CursorRestoreWatcher cursorRestoreWatcher = new CursorRestoreWatcher(descEdit, selectionStart);
        // The temporary watcher moves the caret back to selectionStart as soon as setText changes
        // the text. It is removed right after, so it only affects this one replacement.
        descEdit.addTextChangedListener(cursorRestoreWatcher);
        descEdit.setText(originalText);
        descEdit.removeTextChangedListener(cursorRestoreWatcher);
        descEdit.addTextChangedListener(descWatcher);
        insertShift = 0;
        deleteShift = 0;
        highlightCountValue = 0;
        resetCounter = 0;
    }
    
    /**
     * Turns the editor text into a marked-up view: each inserted run gets a green background and
     * each deleted run is put back in with a red background. The descWatcher is detached first so
     * these edits are not counted as user typing. Runs are processed in diff order, so the shift
     * counters must start from the values restoreOriginalText leaves behind (all zero).
     */
    private void applyDiff() {
        // Odłączenie watchera od pola edytora, aby zmiany w tym kodzie go nie ruszyły
        descEdit.removeTextChangedListener(descWatcher);
        cursorShift = 0;
        // Obiekt listy zawierającej obiekty Diff
        diffList = computeDiff();
        // The caret before marking, which restoreOriginalText puts back even when nothing differs.
        selectionStart = descEdit.getSelectionStart();
        for (h2.a_2.b_2 diff : (LinkedList<h2.a_2.b_2>) diffList) {
        }
        for (h2.a_2.b_2 diff1 : (LinkedList<h2.a_2.b_2>) diffList) {
            selectionStart = descEdit.getSelectionStart();
            // zmiana typu insert
            if (diff1.i().equals(h2.a_2.e_2.INSERT)) {
                // Wyznaczenie porządanych indeksów do wyświetlenia
                int startIndex = diff1.j();
                int endIndex = diff1.h();
                changePositions.add(startIndex + insertShift);
                // Inserted text is read from the live editor, which already holds earlier
                // re-inserted deletions. So the diff indices (in the new text) are offset by
                // insertShift, the total length of those deletions; for example, a diff range of
                // 4..7 after a re-inserted 1-character deletion reads characters 5..8.
                String newText = descEdit.getText().toString().substring(startIndex + insertShift, endIndex + insertShift);

                // Wywołanie zaznaczenia zmiany
                highlightInsert(descEdit, startIndex + insertShift, newText);
                // An insert makes later deleted fragments land further right when they are put
                // back. deleteShift adds up the inserted lengths so the next DELETE lands at
                // startIndex + deleteShift.
                deleteShift = deleteShift + newText.length();

                // zmiana typu delete
            } else if (diff1.i().equals(h2.a_2.e_2.DELETE)) {
                int startIndex = diff1.j();
                int endIndex = diff1.h();

                changePositions.add(startIndex + deleteShift);
                // Deleted text exists only in the old description, so it is cut from the Intent
                // string using the diff's own indices, with no shift. This assumes the DELETE
                // indices refer to the old text.
                String deletedText = getIntent().getExtras().getString("noteDesc").substring(startIndex, endIndex);
                // Wstawienie usuniętego fragmentu z powrotem do pola edytora
                descEdit.getEditableText().insert(startIndex + deleteShift, deletedText);
                highlightDelete(descEdit, startIndex + deleteShift, deletedText);
                // Usunięcia przed pozycją kursora przesuwają kursor
                if (startIndex <= selectionStart) {
                    cursorShift += deletedText.length();
                }
                // A re-inserted deletion pushes later inserts right by its length, so insertShift
                // grows by that amount for the next highlightInsert call.
                insertShift = insertShift + deletedText.length();
            }
        }
        // Ustawienie pozycji kursora po zastosowaniu zaznaczeń
        descEdit.setSelection(cursorShift + selectionStart);
        // Dołączenie zdefiniowanego NoteTextWatchera do kontrolowania długości tekstu pola edytora
        descEdit.addTextChangedListener(descWatcher);
    }
    
    /**
     * Runs the diff from the description passed in the Intent ("noteDesc") to the current editor
     * text. changePositions is replaced with a fresh list here, so positions from an earlier
     * toggle never pile up. The current text is stored in originalText before any highlighting
     * changes it, because restoreOriginalText later puts exactly this string back.
     */
    private LinkedList computeDiff() {
        changePositions = new ArrayList<>();
        changeIndex = -1;
        String oldText = getIntent().getExtras().getString("noteDesc");
        originalText = descEdit.getText().toString();
        return new h2.a_2().t(oldText, originalText);
    }
    
    /**
     * Auto-export path: saves the note, writes every note as JSON to the backup file, then opens
     * ActivityMain, after the interstitial if one is loaded. Without a stored folder URI it only
     * shows the error dialog and does not navigate.
     */
    public void exportAndOpen(Intent mainIntent) {
        String exportUri = prefs.getString("auto_backup_uri", "");
        if (exportUri.isEmpty()) {
            showError(R.string.error_no_backup_folder);
        }
        if (!exportUri.isEmpty()) {
            // Plik z definicji przechowujący zawartość pliku kopii bezpieczeństwa
            DocumentFile backupFile = createAutoBackupFile(exportUri);
            
            if (backupFile != null) {
                // Zapis danych do pliku za pomocą ContentResolver
                OutputStream jsonWriter;
                ContentResolver resolver = getContentResolver();
                try {
                    // If the stream cannot be opened, jsonWriter is left null and writeJson is
                    // still called with it.
                    jsonWriter = resolver.openOutputStream(backupFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    Util.logError(this, e, "The provided URI could not be opened");
                    jsonWriter = null;
                }
                try {
                    saveNote();
                    writeJson(jsonWriter);
                } catch (IOException e) {
                    Util.logError(this, e, "An IOException during writing data to newly created file");
                } finally {
                    // Sprawdzenie czy reklama interstitial została zaladowana, to ją wyświetla
                    if (interstitialAd != null) {
                        // Ustawienie reklamy Interstitial do wyświetlenia
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                if (noteOrder > 0) {
                                    // Forwards the note order only when it is positive. Zero,
                                    // which is getInt's default for a missing key, is never sent.
                                    mainIntent.putExtra("ext_note_order", noteOrder);
                                }
                                startActivity(mainIntent);
                            }
                        });
                        interstitialAd.show(ActivityNewEditNote.this);
                        // Usunięcie flagi gotowości wyświetlenia reklamy
                        prefsEditor.putBoolean("IS_READY_TO_SHOW_INTERSTITIAL_AD", false).apply();
                    } else {
                        // Brak reklamy Interstitial gotowej do wyświetlenia
                        // Rozpoczęcie ActivityMain bez wyświetlania reklamy
                        if (noteOrder > 0) {
                            mainIntent.putExtra("ext_note_order", noteOrder);
                        }
                        startActivity(mainIntent);
                    }
                }
            }
        }
    }
    
    /**
     * Only checks notes opened with extras. A new note with no extras is never treated as unsaved.
     * The comparison uses the same savedDesc-over-editor rule as saveNote, so a save followed by
     * this check gives matching values.
     */
    public boolean hasUnsavedChanges() {
        if (getIntent().getExtras() == null) {
            return false;
        }
        return !noteStore.getNote
                (getIntent().getExtras().getInt("position")).getTitle()
                .equals(titleEdit.getText().toString()) ||
                !noteStore.getNote
                        (getIntent().getExtras().getInt("position")).getDetails()
                        .equals(savedDesc.isEmpty() ?
                                descEdit.getText().toString() : savedDesc);
    }
    
    /**
     * Unsaved changes raise a confirmation dialog. Otherwise the activity finishes and
     * ActivityMain is started again.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) showUnsavedDialog();
        else {
            super.onBackPressed();
            Intent mainIntent = new Intent(this, ActivityMain.class);
            if (noteOrder > 0) {
                mainIntent.putExtra("ext_note_order", noteOrder);
            }
            startActivity(mainIntent);
        }
    }
    
    /**
     * Preferences are read before setTheme, and setTheme comes before setContentView so the chosen
     * theme applies to the inflated layout. The full-screen flags are set before the content view
     * for the same reason.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noteStore = new NotesDatabaseHelper(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        darkMode = prefs.getBoolean("mode", false);
        
        // Ustawienie motywu zgodnie z preferencjami użytkownika
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        if (prefs.getBoolean("status_bar", false)) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_new_edit_note);
        // Dodanie reklamy banerowej z osobnego wątku
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(ActivityNewEditNote.this::addBannerAd);
            }
        }.start();
        
        if (prefs.getBoolean("IS_READY_TO_SHOW_INTERSTITIAL_AD", false)) {
            // Wczytaj reklamę pełnoekranową
            loadInterstitialAd();
        }
        
        if (getIntent().getExtras() != null) {
            // Read from "extNoteOrder" but sent onward as "ext_note_order". A missing key gives 0,
            // which the forwarding code skips.
            noteOrder = getIntent().getExtras().getInt("extNoteOrder");
        }
        setupViews();
        // The picker is registered during onCreate. Registering in onCreate is the ActivityResult
        // contract.
        filePicker = Util.createBackupPicker(this);
    }
    
    /**
     * The edit menu is only inflated in edit mode. The toggle starts disabled and dimmed to alpha
     * 65, so anything that enables it later must also reset its alpha.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Sprawdzenie, czy Activity zostało uruchomione w kontekście edytora notatki
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("edit")) {
            getMenuInflater().inflate(R.menu.menu_edit_note, menu);
            toggleItem = menu.findItem(R.id.toggle_changes);
            toggleItem.setEnabled(false);
            toggleItem.getIcon().setAlpha(65);
        }
        return true;
    }
    
    /**
     * Every item returns true, so the menu event is always marked as handled. The toggle swaps
     * between applyDiff and restoreOriginalText. The highlighting flag must always change together
     * with these calls, or the two get out of step.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.previous_change) previousChange();
        if (item.getItemId() == R.id.next_change) nextChange();
        if (item.getItemId() == R.id.toggle_changes) {
            // Here true means highlighting is currently off and this click turns it on.
            if (highlighting) {
                applyDiff();
                updateDiffMenu(item);
                highlighting = false;
            } else {
                resetDiffMenu(item);
                restoreOriginalText();
                highlighting = true;
            }
        }
        return true;
    }
    
    /**
     * Otwarcie okna dialogowego potwierdzenia wyjścia do ActivityMain bez zapisu zmian
     */
    void showExitToMainDialog() {
        new AlertDialog.Builder(this, !darkMode ? R.style.DialogThemeLight : R.style.DialogThemeDark)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.unsaved_changes_title))
                .setMessage(getString(R.string.unsaved_changes_message))
                .setPositiveButton(getString(android.R.string.ok), (dialog, which) -> openMainWithoutSaving(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> cancelDialog(dialog, which))
                .setCancelable(false)
                .create()
                .show();
    }
    
    /**
     * Otwarcie okna dialogowego potwierdzenia wyjścia z niezapisanymi zmianami
     */
    void showUnsavedDialog() {
        new AlertDialog.Builder(this, !darkMode ? R.style.DialogThemeLight : R.style.DialogThemeDark)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.unsaved_changes_title))
                .setMessage(getString(R.string.unsaved_changes_message))
                .setPositiveButton(getString(android.R.string.ok), (dialog, which) -> leaveToMain(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> cancelLeaveDialog(dialog, which))
                .setCancelable(false)
                .create()
                .show();
    }
}
