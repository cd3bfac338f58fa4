/*
 * The library example: runs one part of the library on input from the command line and gives the result.
 */
package host;

import com.facebook.react.bridge.ReactApplicationContext;
import expo.modules.ui.SwitchProps;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import org.robolectric.RuntimeEnvironment;
import unnamed.AssetFontProvider;
import unnamed.FieldMethodSignature;
import unnamed.LongValueSupplier;
import unnamed.PropertyDescriptor;
import unnamed.SwitchPropsAccessor;
import unnamed.Types;

public final class LibraryExample {
    private LibraryExample() {
    }

    public static String run(String part, String[] input) throws Exception {
        switch (part) {
            case "signature": {
                // CLASS FIELD: the accessor signature of a field
                Field field = Class.forName(input[0]).getDeclaredField(input[1]);
                return new FieldMethodSignature(field).signature();
            }
            case "long": {
                // FLAG TRUE-VALUE FALSE-VALUE: the value a supplier fixed to FLAG gives
                long ifTrue = Long.parseLong(input[1]);
                long ifFalse = Long.parseLong(input[2]);
                return Long.toString(new LongValueSupplier(flag -> flag ? ifTrue : ifFalse, Boolean.parseBoolean(input[0])).get());
            }
            case "switch": {
                // NAME VALUE: sets one property of new SwitchProps by its descriptor, then reads them all back
                SwitchProps props = new SwitchProps();
                StringBuilder out = new StringBuilder();
                for (PropertyDescriptor property : SwitchPropsAccessor.switchPropsType.properties) {
                    if (property.name.equals(input[0])) {
                        if (property.type != Types.booleanType) {
                            throw new IllegalArgumentException("not a boolean property: " + input[0]);
                        }
                        property.accessor.setProperty(props, property.index, Boolean.parseBoolean(input[1]));
                    }
                }
                for (PropertyDescriptor property : SwitchPropsAccessor.switchPropsType.properties) {
                    out.append(out.length() == 0 ? "" : " ").append(property.name).append('=')
                            .append(property.accessor.getProperty(property.index, props));
                }
                return out.toString();
            }
            case "font": {
                // ASSET-PATH: the asset's font as a Typeface, a built Font and raw bytes
                AssetFontProvider provider = new AssetFontProvider(new ReactApplicationContext(RuntimeEnvironment.getApplication()), input[0]);
                ByteBuffer buffer = provider.readBuffer();
                return "typeface: style " + provider.createTypeface().getStyle()
                        + "\nfont: " + provider.createFontBuilder().build()
                        + "\nbuffer: " + (buffer == null ? "null (no font)" : buffer.remaining() + " bytes");
            }
            default:
                throw new IllegalArgumentException("unknown part: " + part);
        }
    }
}
