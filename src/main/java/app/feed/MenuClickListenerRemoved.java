// Branches that R8 merged into MenuClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.web.WebScreen;
                ((PublishStatusHolder) this.target).popupMenu = new PopupMenu(view.getContext(), view, 5);
                MenuInflater menuInflater = ((PublishStatusHolder) this.target).popupMenu.getMenuInflater();
                    int menuRes = ((PublishStatusHolder) this.target).progress == 500 ? R.menu.upload_repost_option : R.menu.upload_option;
                    PopupMenu popupMenu = ((PublishStatusHolder) this.target).popupMenu;
                PopupMenu popupMenu2 = ((PublishStatusHolder) this.target).popupMenu;
                PopupMenu popupMenu3 = ((PublishStatusHolder) this.target).popupMenu;
                int stable = WebScreen.Controls.$stable;
    }
}
