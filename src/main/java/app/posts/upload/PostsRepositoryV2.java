package app.posts.upload;

public interface PostsRepositoryV2 {
}
