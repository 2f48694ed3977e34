package app.comments; // TEMPGRAPH
public class CommentsAdapter { public android.graphics.Typeface headerTypeface, bodyTypeface; public app.inject.tracking.TrackingPreferences trackingPreferences; }
