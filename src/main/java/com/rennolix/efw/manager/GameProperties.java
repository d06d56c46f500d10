package com.rennolix.efw.manager;

/**
 * The suite's own properties: the game's name and version from its descriptor.
 */
public final class GameProperties {

    public GameProperties(EMidlet midlet) {
        // getAppProperty gives null when the descriptor lacks the property.
        midlet.appName = midlet.getAppProperty("MIDlet-Name");
        midlet.version = midlet.getAppProperty("MIDlet-Version");
    }
}
