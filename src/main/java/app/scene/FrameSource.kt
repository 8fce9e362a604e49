package app.scene

/** Where an export's preview frames come from; the video encoder takes one but reads the frames from their folder. */
class FrameSource
