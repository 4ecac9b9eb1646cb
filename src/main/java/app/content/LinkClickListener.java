/*
 * Forwards a link tap to the listener registered on a RichTextView, passing the preview's URL, the
 * stored action and the link entity's isMine flag. The listener is fetched at click time, so the
 * one set when the tap happens is used. With no listener set, the tap does nothing.
 */
package app.content;

import android.view.View;

import app.model2.TextEntity;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.common.preview.RichTextView;

public final class LinkClickListener implements View.OnClickListener {
    public final RichTextView richTextView;
    public final PreviewView previewView;
    public final LinkAction linkAction;
    public final TextEntity textEntity;

    public LinkClickListener(RichTextView richTextView, PreviewView previewView, LinkAction linkAction, TextEntity textEntity) {
        this.richTextView = richTextView;
        this.previewView = previewView;
        this.linkAction = linkAction;
        this.textEntity = textEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnItemActionListener listener = richTextView.getOnLinkClickListener();
        if (listener != null) {
            // textEntity must be a TextEntity.LinkEntity or the cast throws ClassCastException.
            // areEqual against Boolean.TRUE turns a null isMine into false, so only a true value
            // passes true.
            listener.onItemAction(previewView.getUrl(), linkAction,
                    Intrinsics.areEqual(((TextEntity.LinkEntity) textEntity).isMine(), Boolean.TRUE));
        }
    }
}
