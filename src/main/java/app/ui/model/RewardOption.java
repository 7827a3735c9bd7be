package app.ui.model;

/**
 * A chosen reward option that RewardRequestProtocol (8003) sends: kind, amount and label.
 */
public class RewardOption {
    public int kind;

    public int amount;

    public String label;
}
