/*
 * Covers three small helpers: getter signatures built from fields, a long supplier, and which
 * marker interfaces their classes implement.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmallPartsTest {
    static class Sample {
        int count;
        boolean isOpen;
        boolean island;
        String[][] names;
        long[] stamps;
    }

    private static String signatureOf(String field) throws Exception {
        return new FieldMethodSignature(Sample.class.getDeclaredField(field)).signature();
    }

    @Test
    public void fieldSignatureNamesTheGetterAndDescribesTheType() throws Exception {
        // isOpen keeps its name as the getter, while island, though it starts with is, becomes
        // getIsland; the return type follows in JVM descriptor form.
        assertEquals("getCount()I", signatureOf("count"));
        assertEquals("isOpen()Z", signatureOf("isOpen"));
        assertEquals("getIsland()Z", signatureOf("island"));
        assertEquals("getNames()[[Ljava/lang/String;", signatureOf("names"));
        assertEquals("getStamps()[J", signatureOf("stamps"));
    }

    @Test
    public void longSupplierPassesItsFixedFlag() {
        // The supplier passes its stored flag to the calculator on each get, so 7 or -3 comes
        // back.
        LongCalculator calculator = flag -> flag ? 7L : -3L;
        assertEquals(7L, new LongValueSupplier(calculator, true).get());
        assertEquals(-3L, new LongValueSupplier(calculator, false).get());
    }

    @Test
    public void markersAreTheirContracts() {
        assertTrue(MarkerContract.class.isAssignableFrom(AbstractMarker.class));
        assertTrue(Marker.class.isAssignableFrom(ColorModel.class));
    }
}
