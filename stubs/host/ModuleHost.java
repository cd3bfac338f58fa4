/*
 * Stand-in for the Expo host that loads the YhwhStorageAccess module.
 */
package host;

final class ModuleHost {
    private ModuleHost() {
    }

    static void run(String[] args) throws Exception {
        throw new UnsupportedOperationException("the module is not built yet");
    }
}
