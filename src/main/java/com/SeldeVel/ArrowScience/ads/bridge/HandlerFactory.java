/*
 * Maps a page type and an action type to a new handler object on each call: on page type 103,
 * actions 0 to 3 give AppInfoHandler, LoadAdHandler, RequestHandler and ActionHandler. Any other
 * page type or action gives null.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import com.SeldeVel.ArrowScience.ads.bridge.handlers.ActionHandler;
import com.SeldeVel.ArrowScience.ads.bridge.handlers.AppInfoHandler;
import com.SeldeVel.ArrowScience.ads.bridge.handlers.LoadAdHandler;
import com.SeldeVel.ArrowScience.ads.bridge.handlers.RequestHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsResponder;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler.BaseHandlerFactory;

public class HandlerFactory extends BaseHandlerFactory
{
    // only page type 103 is served by this factory
    @Override
    public boolean supportsPage(int pageType)
    {
        if (pageType == 103)
            return true;
        return false;
    }

    @Override
    public JsResponder createHandler(int pageType, int actionType)
    {
        // Stays null when the page is unsupported or the action type has no case, for example page
        // 103 with action 4.
        JsResponder imp = null;
        if (supportsPage(pageType))
        {
            switch (actionType)
            {
                case 0:
                    imp = new AppInfoHandler();
                    break;
                case 1:
                    imp = new LoadAdHandler();
                    break;
                case 2:
                    imp = new RequestHandler();
                    break;
                case 3:
                    imp = new ActionHandler();
                    break;
            }
        }

        return imp;
    }
}
