/*
 * Adapts a LongCalculator to LongSource by fixing the boolean at construction and passing it to
 * valueFor on every get.
 */
package unnamed;

public final class LongValueSupplier implements LongSource {
    public final LongCalculator calculator;
    public final boolean flag;

    public LongValueSupplier(LongCalculator calculator, boolean flag) {
        this.calculator = calculator;
        this.flag = flag;
    }

    @Override
    public final long get() {
        return this.calculator.valueFor(this.flag);
    }
}
