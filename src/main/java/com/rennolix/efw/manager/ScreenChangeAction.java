/*
 * Fires a CHANGESCREENTO event toward the intro or the activation screen, then removes the
 * activated screen, and also the activation screen when going to the intro.
 */
package com.rennolix.efw.manager;

import unnamed.ScreenManager;

final class ScreenChangeAction extends Action {
   private final boolean intro;

   ScreenChangeAction(boolean intro) {
      this.intro = intro;
   }

   public final void perform() {
      new Event(this, "CHANGESCREENTO", this.intro?"intro":"activationscreen").fire();
      ScreenManager.getInstance().removeScreen("activatedscreen");
      if(this.intro) {
         ScreenManager.getInstance().removeScreen("activationscreen");
      }
   }
}
