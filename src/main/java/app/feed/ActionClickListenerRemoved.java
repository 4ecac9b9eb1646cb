// Branches that R8 merged into ActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.post.PositiveDialogClick;
import app.post.binding.PostDetailBinding;
import app.story2.PrivateModel;
         /**
          * Kind 0 passes the row's story model to the holder's controller; owner and data must be
          * the holder and model this kind was built with, or the casts throw ClassCastException
          * before checkNotNullParameter runs.
          */
         case 0:
            ControllerViewHolder holder = (ControllerViewHolder)this.owner;
            StoryBaseModel storyModel = (StoryBaseModel)this.data;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(storyModel, "$model");
            holder.controller.onModelClick(storyModel);
            int followingDefault = FollowingViewHolder.DEFAULT_VALUE;
            followingHolder.controller.openUser(userModel.userId);
            break;
         /**
          * Kind 2 forwards a notification row tap to the holder's controller along with the row's
          * NotificationItem.
          */
         case 2:
            CommentNotificationViewHolder notificationHolder = (CommentNotificationViewHolder)this.owner;
            NotificationItem notification = (NotificationItem)this.data;
            int notificationDefault = CommentNotificationViewHolder.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(notificationHolder, "this$0");
            Intrinsics.checkNotNullParameter(notification, "$data");
            notificationHolder.controller.onNotificationClick(notification);
            break;
         /**
          * Kind 3 handles leaving the create-story screen: it closes at once only when the
          * caption, the audio path and the image list are all empty; otherwise it asks before
          * discarding.
          */
         case 3:
            PostDetailBinding binding = (PostDetailBinding)this.owner;
            CreateStoryFragment storyFragment = (CreateStoryFragment)this.data;
            CreateStoryFragment.Factory storyCompanion = CreateStoryFragment.Companion;
            Intrinsics.checkNotNullParameter(binding, "$this_with");
            Intrinsics.checkNotNullParameter(storyFragment, "this$0");
            CharSequence caption = binding.captionInput.getText();
            Intrinsics.checkNotNullExpressionValue(caption, "getText(...)");
            // Nothing entered yet: close without asking
            if (caption.length() == 0) {
               String audioPath = storyFragment.audioPath;
               // isBlank also treats a whitespace-only path as no recorded audio, so such a draft
               // can still close without asking.
               if (audioPath == null || StringsKt.isBlank(audioPath)) {
                  ListAdapter imageAdapter = storyFragment.imageAdapter;
                  // imageAdapter is set later than the fragment is built; reading it before then
                  // throws UninitializedPropertyAccessException instead of closing.
                  if (imageAdapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                     throw null;
                  Collection currentList = imageAdapter.d.f;
                  Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                  if (currentList.isEmpty()) {
                     // Returns right after closing, so an empty draft never shows the discard
                     // alert.
                     storyFragment.closePosting(false, false);
                     return;
            // Any content found above falls through to here; without an alertListener the tap does
            // nothing at all.
            AlertListener alertListener = storyFragment.alertListener;
            if (alertListener != null) {
               String title = storyFragment.getString(R.string.story_posting_discard_story_alert);
               String content = storyFragment.getString(R.string.story_posting_discard_story_alert_content);
               String discardText = storyFragment.getString(R.string.discard);
               Intrinsics.checkNotNullExpressionValue(discardText, "getString(...)");
               // Only the discard button runs PositiveDialogClick on this fragment; the cancel
               // button just dismisses the alert through the shared DismissDialogListener.
               PositiveDialogClick discardClick = new PositiveDialogClick(storyFragment);
               AlertButton discardButton = new AlertButton(discardText, discardClick);
               String cancelText = storyFragment.getString(R.string.cancel);
               Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
               DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
               alertListener.showAlert(
                  new Alert(title, content, discardButton, new AlertButton(cancelText, dismissListener), 16)
               );
            break;
         // Kind 4 is a tap on the parent story of a reply: it logs the event and then opens that
         // story.
         case 4:
            PrivateModel parentStory = (PrivateModel)this.owner;
            StoryViewHolder storyHolder = (StoryViewHolder)this.data;
            int storyDefault = StoryViewHolder.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(parentStory, "$parentStory");
            Intrinsics.checkNotNullParameter(storyHolder, "this$0");
            a4.a_2 client = AnalyticsTracker.getClient();
            // The event carries from=reply plus the parent story's id and author id, and is sent
            // before openStory runs.
            Pair[] properties = new Pair[]{
               new Pair<>("from", "reply"),
               new Pair<>("story_id", parentStory.storyId),
               new Pair<>("user_id", parentStory.authorId)
            };
            AnalyticsTracker.trackEvent(client, "open_story", ek.c0_2.h(properties));
            storyHolder.controller.openStory(parentStory.storyId);
            break;
            FragmentActivity activity = userPageFragment.R3();
               // Shows homeModel.cover full screen in an ImageViewFragment dialog on the fragment
               // manager.
               BaseDialogFragment dialog = ImageViewFragment.Companion.newInstance(null, homeModel.cover, 0, null, 13);
               dialog.show(manager);
            }
      }
   }
   }
}
