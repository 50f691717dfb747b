package reed.flyingreed;

import reed.flyingreed.model.Model;

interface IPlayerService {
    void play();
    void seekTo(int index);
    void pause();
    void stop();
    void next();
    void previous();
    long getPosition();
    long getDuration();
    boolean isPlaying();
    int getCurrentIndex();
    Model getCurrentModel();
}
