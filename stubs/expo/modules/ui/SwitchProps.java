/*
 * Stand-in for Expo UI's SwitchProps, the props of its switch view: public fields with getters.
 */
package expo.modules.ui;

import com.facebook.react.bridge.Dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwitchProps {
    public boolean value;
    public boolean enabled = true;
    public boolean nativeClickable = true;
    public SwitchColors colors;
    public List<Map<String, Dynamic>> modifiers = new ArrayList<>();

    public boolean getValue() {
        return value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getNativeClickable() {
        return nativeClickable;
    }

    public SwitchColors getColors() {
        return colors;
    }

    public List<Map<String, Dynamic>> getModifiers() {
        return modifiers;
    }
}
