// Community (issue 7): the channel of the channel-details screen: a channel with more members than
// one page holds, and messages that share files (data/community.json). Its members are people of its
// own (Rohan, u101, is also a user of data/onboarding.json who logs in). The files are addresses on this stand-in.
// The channel joins the chat's channels (40-chat.js, data/chat.json); the routes below serve the
// members (a page at a time) and the files of any of them.
module.exports = (app) => {
  const seed = app.data.community;
  if (!seed) return;
  const base = 'http://127.0.0.1:' + Number(process.env.STUB_PORT || 8787);
  const absolute = (path) => (path ? base + path : path);
  const messages = seed.messages.map((m) => ({ ...m, files: (m.files || []).map((f) => ({ ...f, url: absolute(f.url), thumbnailUrl: absolute(f.thumbnailUrl) })) }));

  // the chat's data (data/chat.json) when its stand-in is there: the channel joins its channels
  const chat = app.data.chat;
  const store = chat || { users: [], channels: [], messages: [] };
  for (const user of seed.users) if (!store.users.some((u) => u.id === user.id)) store.users.push(user);
  for (const channel of seed.channels) if (!store.channels.some((c) => c.uuid === channel.uuid)) store.channels.push(channel);
  store.messages.push(...messages);

  const findChannel = (key) => store.channels.find((c) => c.uuid === key || c.id === key || c.channelId === key);
  const userView = (u) => u && ({ id: u.id, userId: u.id, userUuid: u.uuid, username: u.username, handle: u.username,
    fullName: u.displayName, name: u.displayName, displayName: u.displayName, role: u.role, colorCode: u.colorCode });
  const channelOf = (req) => {
    const userId = app.auth(req);
    if (!userId) return [null, app.reply(401, { error: 'invalid token' })];
    const c = findChannel(req.params.channelId);
    if (!c) return [null, app.reply(404, { error: 'no such channel' })];
    if (!c.members.includes(userId)) return [null, app.reply(403, { error: 'not a member of this channel' })];
    return [c, null];
  };

  // GET /community/channels/:channelId/members?offset=&limit= -> { members, total }
  app.route('GET', '/community/channels/:channelId/members', (req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const offset = Number(req.query.offset || 0);
    const limit = Number(req.query.limit || 20);
    const members = c.members.slice(offset, offset + limit).map((id) => userView(store.users.find((u) => u.id === id)));
    return { members, total: c.members.length };
  });

  // GET /community/channels/:channelId/files -> { assets } the files of its messages, newest first
  app.route('GET', '/community/channels/:channelId/files', (req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const newestFirst = (a, b) => new Date(b.createdAt).getTime() - new Date(a.createdAt).getTime();
    return { assets: store.messages.filter((m) => m.channelUuid === c.uuid).sort(newestFirst).flatMap((m) => m.files || []) };
  });
};
