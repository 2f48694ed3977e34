package app.media.core.data.core.repository.comments; // TEMPGRAPH
public interface CommentsRepository {}
