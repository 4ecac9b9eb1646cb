// Branches that R8 merged into ExpandableClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import binding.BindingHolder;
import commentbinding.CommentItemBinding;
import settingbinding.ShareDialogBinding;
         CommentItemBinding itemBinding = (CommentItemBinding)this.value;
         if (!model.isShowingAsrText) {
            if (!StringsKt.isBlank(model.audioText)) {
               itemBinding.asrText.setText(model.audioText);
         } else if (!StringsKt.isBlank(model.audioText)) {
            itemBinding.asrText.setText(model.audioText);
         model.isShowingAsrText = model.isShowingAsrText ^ true;
      case 1:
         SettingFragment settingFragment = (SettingFragment)this.target;
         String link = (String)this.value;
         BindingHolder binding = settingFragment.binding;
         // The binding must be set when clicked; a null binding throws NullPointerException before
         // sharing.
         Objects.requireNonNull(binding);
         String shareText = ((ShareDialogBinding)binding).root.getContext().getString(R.string.me_setting_share_miin_content);
         settingFragment.shareLink(shareText, link);
         return;
         ActionListener listener = detailFragment.actionListener;
            String username = detail.username;
            String displayName = detail.nickName;
               displayName = detail.username;
            listener.onAction(username, displayName, detail.shareLink, detail.qrCode);
         detailFragment.Z4();
