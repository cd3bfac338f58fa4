/*
 * The process-wide switch between the newer design (on) and the older one (off, the start value).
 */
package unnamed;

public final class DesignToggle {
    public static final State state = new State();

    private DesignToggle() {
    }

    /** The toggle's value, read afresh on every getValue. */
    public static final class State {
        private volatile Boolean value = Boolean.FALSE;

        public Boolean getValue() {
            return value;
        }

        public void setValue(Boolean value) {
            this.value = value;
        }
    }
}
