// Branches that R8 merged into MultiTypeClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.darkmode.DarkModeViewHolder;
import userstory.UserStoryViewHolder;
import userstorydata.UserStoryModel;
import app.bindings.PagerLayoutBinding;
            rk.l_2.g(storyBaseModel, "$model");
            rk.l_2.g(audioFeedViewHolder, "this$0");
            audioFeedViewHolder.controller.onStoryClick(storyBaseModel.storyId);
            int zero = AudioMessageHolder.ZERO;
            rk.l_2.g(meAudioMessage, "$model");
            rk.l_2.g(audioMessageHolder, "this$0");
            if (meAudioMessage.sendStatus == SendStatus.SENT) {
        } else if (type == 2) {
            DarkModeModel darkModeModel = (DarkModeModel) this.first;
            DarkModeViewHolder darkModeViewHolder = (DarkModeViewHolder) this.second;
            int defaultIndex = DarkModeViewHolder.DEFAULT_INDEX;
            rk.l_2.g(darkModeModel, "$model");
            rk.l_2.g(darkModeViewHolder, "this$0");
            // Tapping the mode that is already enabled does nothing, so the controller is called
            // only for a change.
            if (!darkModeModel.isEnable) {
                darkModeViewHolder.controller.onDarkModeClick(darkModeModel);
        } else if (type == 4) {
            UserStoryViewHolder userStoryViewHolder = (UserStoryViewHolder) this.first;
            UserStoryModel userStoryModel = (UserStoryModel) this.second;
            int viewType = UserStoryViewHolder.VIEW_TYPE;
            rk.l_2.g(userStoryViewHolder, "this$0");
            rk.l_2.g(userStoryModel, "$model");
            userStoryViewHolder.controller.openUserStory(userStoryModel.id, userStoryModel.authorId);
            PagerLayoutBinding pagerLayoutBinding = (PagerLayoutBinding) this.first;
            rk.l_2.g(pagerLayoutBinding, "$this_with");
            rk.l_2.g(verifyPhoneFragment, "this$0");
            rk.l_2.f(clGoldenV, "clGoldenV");
            verifyPhoneFragment.T4(false, false);
}
