package com.privetra.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privetra.R;
import com.privetra.money.pay.invite.ColorsInviteClient;

import java.util.List;

/**
 * The invite list's rows: one InviteViewHolder per ColorsInviteClient in data (null shows none).
 * A row shows the invitee's name, when the invite was made, its state and its check box (the
 * holder's CheckListener records checks of exchangeable invites only). The owner replaces data and
 * then calls observable.notifyChanged().
 */
public final class InviteListAdapter extends RecyclerView.Adapter<InviteViewHolder> {
    public List data;

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_client, parent, false));
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {
        ColorsInviteClient client = (ColorsInviteClient) data.get(position);
        // The client is set first, so the check listener fired by setChecked sees this row's client.
        holder.inviteClient = client;
        holder.titleText.setText(client.name());
        holder.subtitleText.setText(client.createTime == null ? "" : client.createTime);
        holder.footerText.setText(client.state());
        holder.selectBox.setChecked(client.check);
    }
}
