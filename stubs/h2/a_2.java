package h2;

import java.util.LinkedList;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;

/**
 * Stand-in for the text-diff library the note editor calls (not served by any registry under this
 * name). It hands the work on to the served diff-match-patch (org.bitbucket.cowwoc) and turns its
 * runs into changes with positions: an insertion's range lies in the NEW text, a deletion's range
 * in the OLD text. Unchanged runs are not listed.
 */
public class a_2 {

    /**
     * Computes the changes that turn oldText into newText, in text order.
     *
     * @param oldText text before the edit
     * @param newText text after the edit
     * @return list of insertions and deletions
     */
    public LinkedList<b_2> t(String oldText, String newText) {
        DiffMatchPatch dmp = new DiffMatchPatch();
        LinkedList<DiffMatchPatch.Diff> diffs = dmp.diffMain(oldText, newText);
        dmp.diffCleanupSemantic(diffs);
        LinkedList<b_2> changes = new LinkedList<>();
        int oldPos = 0, newPos = 0;
        for (DiffMatchPatch.Diff diff : diffs) {
            int length = diff.text.length();
            switch (diff.operation) {
                case INSERT:
                    changes.add(new b_2(e_2.INSERT, newPos, newPos + length));
                    newPos += length;
                    break;
                case DELETE:
                    changes.add(new b_2(e_2.DELETE, oldPos, oldPos + length));
                    oldPos += length;
                    break;
                default:
                    oldPos += length;
                    newPos += length;
                    break;
            }
        }
        return changes;
    }

    /**
     * One change: its kind and its [start, end) range.
     */
    public static class b_2 {
        private final e_2 operation;
        private final int start;
        private final int end;

        b_2(e_2 operation, int start, int end) {
            this.operation = operation;
            this.start = start;
            this.end = end;
        }

        /** Kind of the change. */
        public e_2 i() {
            return operation;
        }

        /** Start of the range (new text for INSERT, old text for DELETE). */
        public int j() {
            return start;
        }

        /** End of the range, exclusive. */
        public int h() {
            return end;
        }
    }

    /**
     * Kinds of change.
     */
    public enum e_2 {
        INSERT,
        DELETE
    }
}
