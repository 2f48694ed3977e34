/*
 * Holds four repositories as public fields of a BaseFragment2 screen: hashtags, posts, uploaded
 * posts and groups, each of its own type from its own package.
 */
package uk.co.valroro.fragment;

import app.groups.repository.impl.GroupsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;

public class WallPagerImmersiveFragment extends BaseFragment2 {
    public HashtagsRepository hashtagsRepository;
    public PostsRepository postRepository;
    public PostUploadedRepository postUploadRepository;
    public GroupsRepository groupsRepository;
}
