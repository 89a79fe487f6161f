/*
 * Reacts to a compound button's checked change in one of two ways chosen by kind: kind 0 forwards
 * the new state to a FileListener owner, and any other kind treats owner as an InviteViewHolder.
 */
package com.privetra.core;

import android.widget.CompoundButton;

import com.privetra.money.pay.invite.ColorsInviteClient;

public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                FileListener listener = (FileListener) owner;
                listener.onResult(isChecked);
                break;
            }
            default: {
                ColorsInviteClient client = ((InviteViewHolder)owner).inviteClient;
                // isChecked is stored only while the invite client's state is 1; in any other
                // state the change is ignored.
                if (client.state == 1) {
                    client.check = isChecked;
                }
                break;
            }
        }
    }

}
