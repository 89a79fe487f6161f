/*
 * Click handler that toggles a PsdLoadingView's animation: it stops a running animation by
 * clearing its running flag and starts one that is idle.
 */
package com.privetra.core;

import android.view.View;

import com.privetra.w.eatanimate.PsdLoadingView;

public final class PsdClickListener
    implements View.OnClickListener
{

    public final PsdLoadingView loadingView;
    public final int mode;

    public PsdClickListener(PsdLoadingView psdloadingview, int i)
    {
        mode = i;
        loadingView = psdloadingview;
    }

    @Override
    public final void onClick(View view)
    {
        PsdLoadingView psdloadingview = loadingView;
        // Every mode takes the same toggle path.
        switch (mode)
        {
        case 0:
        {
            LoadingAnimation animation = psdloadingview.animation;
            if (animation.running)
            {
                ((BaseAnimation)animation).running = false;
            } else
            {
                psdloadingview.startAnimation();
            }
            return;
        }
        default:
        {
            LoadingAnimation animation = psdloadingview.animation;
            if (animation.running)
            {
                ((BaseAnimation)animation).running = false;
            } else
            {
                psdloadingview.startAnimation();
            }
            return;
        }
        }
    }

}
