package targeting;

/** Candidate wave created for the duel candidate list. */
final class SeededCandidate extends AbstractTrack implements WaveFront {
    SeededCandidate(BulletSnapshot state, Vec2 waveFront) {
        super(state, waveFront);
    }
}
