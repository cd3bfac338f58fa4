/*
 * The library example: runs one part of the library on input from the command line and gives the result.
 */
package host;

import java.lang.reflect.Field;
import unnamed.FieldMethodSignature;
import unnamed.LongValueSupplier;
import unnamed.RootMode;
import unnamed.RootShell;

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
            case "root": {
                // PATH: the entry map of the path, described as root through su -c
                RootShell shell = new RootShell();
                shell.rootAccess = RootMode.COMMAND_STRING;
                return String.valueOf(shell.describe2(input[0]));
            }
            default:
                throw new IllegalArgumentException("unknown part: " + part);
        }
    }
}
