package word.card.games.g.resources;

public final class R {

  private R() {}

  public static final class xml {
    public static final int backup_rule = 0x7f150001;
    public static final int network_security_config = 0x7f150002;

    private xml() {}
  }
}
