/*
 * Builds the location picker: a centered background image plus image buttons for levels 1 and 3,
 * each firing SETCURRENTLEVEL with its number when activated.
 */
package Escape;

import com.rennolix.efw.manager.Event;
import com.rennolix.efw.manager.ag;

import unnamed.Button;
import unnamed.ComponentScreen;
import unnamed.Drawable;
import unnamed.ImageItem;
import unnamed.Label;

public final class LevelSelectScreen
  extends ComponentScreen {

  private Drawable yesImage;
  private int screenWidth,screenHeight;
  private int levelCount = 4;

  public LevelSelectScreen(String screenTitle) {
    super(screenTitle);
  }

  /**
   * Starts from clear(), so each call lays the screen out anew.
   */
  public final void layoutScreen(int width, int height) {
    screenWidth = width;
    screenHeight = height;
    clear();
    setFont("space");
    yesImage = new Drawable("/img/yes.png");

    ImageItem background = new ImageItem("bg", "/img/lev_select.jpg");
    background.setBorderVisible(false);
    background.setPosition(screenWidth / 2 - background.getWidth() / 2,
                     screenHeight / 2 - background.getHeight() / 2);
    add(background);

    Button button;
    // With levelCount 4 and a step of 2, the loop makes exactly two buttons, labelled 1 and 3.
    for (int i = 1; i < levelCount; i += 2)
    {
    button = new Button(i + "");
    // Positions are set only for button 1 or when ag.a().a_4() is non-zero; otherwise button 3
    // keeps its default position but is still added and enabled.
    if (ag.a().a_4() != 0 || i  <=2 )
    {
    if (i == 1 )
    {        
    // Button 1 ends at the view's center and button 3 starts there, both vertically centered on
    // the image height.
    button.setPosition(viewWidth / 2 - yesImage.getWidth(),
                       viewHeight / 2 - yesImage.getHeight() / 2);
    }
   
    if (i == 3)
    {
    button.setPosition(viewWidth / 2,
                       viewHeight / 2 - yesImage.getHeight() / 2);
    }
    }

    button.setAnchor(0);
   

    button.setImage(yesImage);
    button.setVisible(true);
    button.setEnabled(true);
    button.setSelectable(true);
    button.setBorderVisible(false);
    button.setSize(yesImage.getWidth(), yesImage.getHeight());

    Event command = new Event(button,
                                          "SETCURRENTLEVEL", i + "");
    ListenerAdapter handler = new ListenerAdapter(this, button, command);
    button.setListener(handler);
    add(button);
    }
    
    
   

    // created but never added to the screen
    Label scoreBar = new Label("labelOutputScore", " ");
    scoreBar.setBorderVisible(false);
    scoreBar.setSize(120, 40);
    scoreBar.setPosition(viewWidth / 2, viewHeight - 200);
  }
}
