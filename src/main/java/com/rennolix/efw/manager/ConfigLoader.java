/*
 * Builds the game from one XML resource in three steps that must run in order. loadConfig parses
 * the file and keeps its root element and the midlet in fields. loadResources and loadScreens read
 * both fields, so calling either of them first fails on a null field. Widgets come from the
 * element children of each screen through widget(). Every numeric attribute goes through number(),
 * which turns a missing or non-numeric value into a ConfigException. Parse errors also become
 * ConfigException, while read failures and an image that fails to load surface as IOException.
 */
package com.rennolix.efw.manager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.Button;
import unnamed.ComponentScreen;
import unnamed.ConfigException;
import unnamed.FontManager;
import unnamed.GameTimer;
import unnamed.Label;
import unnamed.Localization;
import unnamed.ResourceManager;
import unnamed.ScreenManager;
import unnamed.VirtualKeyboard;
import unnamed.Widget;

/**
 * Reads /res/config.xml: the game id, the canvas size, the language and the fonts, then the images
 * to load, then the menu screens with their labels, buttons and keyboards. The first screen shows
 * once the screens are built, and loading ends.
 */
final class ConfigLoader {
    private EMidlet midlet;
    private Element config;

    void loadConfig(EMidlet midlet) throws ConfigException, IOException {
        this.midlet = midlet;
        KXmlParser parser = new KXmlParser();
        Document document = new Document();
        try {
            // The resource is decoded as UTF-8, and an XmlPullParserException from the parser
            // becomes a ConfigException with the same message.
            parser.setInput(new InputStreamReader(getClass().getResourceAsStream("/res/config.xml"), "UTF-8"));
            document.parse(parser);
        } catch (XmlPullParserException e) {
            throw new ConfigException(e.getMessage());
        }
        config = document.getRootElement();
        midlet.gameId = number(config, "id");
        GameTimer.getInstance().setCanvasSize(number(config, "width"), number(config, "height"));
        // The language has to be set before Localization.load, which builds the text file's path
        // from it.
        Localization.language = config.getAttributeValue(null, "lang");
        Localization.load();
        Vector fonts = children(config, "font");
        for (int i = 0; i < fonts.size(); i++) {
            Element font = (Element) fonts.elementAt(i);
            // Style and size go to Font.getFont as given, so they must be MIDP style and size
            // constants, or it throws IllegalArgumentException. A later font with the same name
            // replaces the earlier one.
            FontManager.getInstance().addFont(font.getAttributeValue(null, "name"),
                    Font.getFont(Font.FACE_SYSTEM, number(font, "style"), number(font, "size")));
        }
    }

    void loadResources() throws ConfigException, IOException {
        Vector images = children(config, "image");
        ResourceManager.getInstance().setTotalCount(images.size());
        for (int i = 0; i < images.size(); i++) {
            String path = ((Element) images.elementAt(i)).getAttributeValue(null, "path");
            // Loading stops at the first image the resource manager returns null for, with the
            // path as the exception's message.
            if (ResourceManager.getInstance().loadImage(path) == null) {
                throw new IOException(path);
            }
        }
    }

    void loadScreens() throws ConfigException {
        Vector screens = children(config, "screen");
        for (int i = 0; i < screens.size(); i++) {
            Element element = (Element) screens.elementAt(i);
            ComponentScreen screen = new ComponentScreen(element.getAttributeValue(null, "name"));
            screen.setFont(element.getAttributeValue(null, "font"));
            for (int j = 0; j < element.getChildCount(); j++) {
                if (element.getType(j) == Node.ELEMENT) {
                    screen.add(widget(element.getElement(j)));
                }
            }
            // Only the first screen in the document, at index 0, is added with true.
            ScreenManager.getInstance().addScreen(screen, i == 0);
        }
        // This is cleared only after every screen is added, so an exception from any widget leaves
        // loading set.
        midlet.canvas.loading = false;
    }

    private static Widget widget(Element element) throws ConfigException {
        String kind = element.getName();
        String name = element.getAttributeValue(null, "name");
        Widget widget;
        if (kind.equals("label")) {
            widget = new Label(name, element.getAttributeValue(null, "text"));
            widget.setBorderVisible(false);
        } else if (kind.equals("button")) {
            Button button = new Button(name);
            button.setSelectable(true);
            button.setAction(new Event(button, element.getAttributeValue(null, "event"),
                    element.getAttributeValue(null, "value")));
            widget = button;
        } else if (kind.equals("keyboard")) {
            VirtualKeyboard keyboard = new VirtualKeyboard(name);
            // The keyboard's height is passed as 0, and only its width comes from the file.
            keyboard.setSize(number(element, "width"), 0);
            keyboard.setBackgroundColor(0xFFFFFF);
            keyboard.setFocused(true);
            widget = keyboard;
        } else {
            throw new ConfigException("unknown widget " + kind);
        }
        // Every kind gets its position from x and y, so an element without them throws even after
        // the widget is built.
        widget.setPosition(number(element, "x"), number(element, "y"));
        return widget;
    }

    private static Vector children(Element parent, String name) {
        Vector found = new Vector();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getType(i) == Node.ELEMENT && parent.getElement(i).getName().equals(name)) {
                found.addElement(parent.getElement(i));
            }
        }
        return found;
    }

    private static int number(Element element, String name) throws ConfigException {
        try {
            return Integer.parseInt(element.getAttributeValue(null, name));
        } catch (NumberFormatException e) {
            // Integer.parseInt also throws NumberFormatException for null, so a missing attribute
            // lands here too; for example, a font without size gives "font needs a number in
            // size".
            throw new ConfigException(element.getName() + " needs a number in " + name);
        }
    }
}
